/*
 * Subclasses Glide's AppGlideModule and overrides nothing, so Glide keeps its default settings.
 */
package com.belnofen.click.ido.screenshot.util

import com.bumptech.glide.module.AppGlideModule

class MyAppGlideModule : AppGlideModule()
