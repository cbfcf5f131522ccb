package com.vallelia.news.splashlibrary.listener;

/**
 * Hears how a splash request ends: each callback means the splash may close.
 */
public interface SplashListener
{
    void onFail();
    
    void onClick();
    
    void onSkip();
    
    void onSuccess();
}
