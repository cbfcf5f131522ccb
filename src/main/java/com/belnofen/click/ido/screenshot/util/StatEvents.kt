package com.belnofen.click.ido.screenshot.util

/**
 * Names that the viewer (ShowImgActivity) and the gallery grid (GalleryFragment) share: analytics
 * events, the FileProvider authority declared in the manifest and the broadcast that refreshes the
 * grid after an image was edited or deleted.
 */
object StatEvents {
    object AppConstants {
        fun fileProviderAuthority() = "com.belnofen.click.ido.screenshot.fileprovider"

        /** The viewer sends it and the grid listens for it: one action under two names. */
        fun imagesChangedAction() = "com.belnofen.click.ido.screenshot.IMAGES_CHANGED"
        fun refreshAction() = imagesChangedAction()

        fun imageClickEvent() = "gallery_photo_click"
        fun showImageEvent() = "photo_show"
        fun editClickEvent() = "photo_edit_click"
        fun saveClickEvent() = "edit_save_click"
        fun backSaveConfirmEvent() = "edit_save_popup_window_save_click"
        fun backSaveCancelEvent() = "edit_save_popup_window_nosave_click"
        fun deleteClickEvent() = "photo_delete_click"
        fun deleteConfirmEvent() = "photo_delete_popup_window_delete_click"
        fun deleteCancelEvent() = "photo_delete_popup_window_cancel_click"
        fun cutClickEvent() = "cut_click"
        fun cutOkEvent() = "cut_ok_click"
        fun cutCancelEvent() = "cut_cancel_click"
        fun cutRatioEvent() = "cut_ratio"
        fun rotateClickEvent() = "rotate_click"
        fun rotateOkEvent() = "rotate_ok_click"
        fun rotateCancelEvent() = "rotate_cancel_click"
        fun flipHorizontalEvent() = "rotate_left_right_mirror_click"
        fun flipVerticalEvent() = "rotate_up_down_mirror_click"
        fun turnLeftEvent() = "rotate_left90_click"
        fun turnRightEvent() = "rotate_right90_click"
    }
}
