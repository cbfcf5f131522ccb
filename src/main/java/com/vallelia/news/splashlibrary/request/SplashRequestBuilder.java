/*
 * Collects the settings for a splash request through chainable setters that return this. build()
 * hands the builder itself to a new SplashAd, which can read the values through the getters.
 * release() clears the container and listener references so the builder stops holding the view and
 * the callback. summary, description, timeout and count are assigned nowhere in this class, so
 * they keep their defaults, and enabled stays false.
 */
package com.vallelia.news.splashlibrary.request;

import android.content.Context;
import android.view.ViewGroup;

import com.vallelia.news.splashlibrary.core.SplashAd;
import com.vallelia.news.splashlibrary.listener.SplashListener;

public class SplashRequestBuilder
{
    private ViewGroup container;
    
    private String title;
    
    private String subtitle;
    
    private String key;
    
    private String summary;
    
    private String description;
    
    /**
     * Boxed Long, so it is null until assigned; unboxing it without a check throws.
     */
    private Long timeout;
    
    private Context context;
    
    private SplashListener listener;
    
    private int count;
    
    private int mode;
    
    private boolean cacheable;
    
    private boolean prefetch;
    
    private boolean enabled = false;
    
    public SplashRequestBuilder(Context context)
    {
        // mode starts at 1; no setter changes it here.
        this.mode = 1;
        this.context = context;
    }
    
    public SplashRequestBuilder setTitle(String title)
    {
        this.title = title;
        return this;
    }
    
    public SplashRequestBuilder setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
        return this;
    }
    
    public SplashRequestBuilder setKey(String key)
    {
        this.key = key;
        return this;
    }
    
    public String getSummary()
    {
        return this.summary;
    }
    
    public SplashListener getListener()
    {
        return this.listener;
    }
    
    public int getMode()
    {
        return this.mode;
    }
    
    public Context getContext()
    {
        return this.context;
    }
    
    public int getCount()
    {
        return this.count;
    }
    
    public boolean isEnabled()
    {
        return this.enabled;
    }
    
    public Long getTimeout()
    {
        return this.timeout;
    }
    
    public String getTitle()
    {
        return this.title;
    }
    
    public String getSubtitle()
    {
        return this.subtitle;
    }
    
    public String getKey()
    {
        return this.key;
    }
    
    public ViewGroup getContainer()
    {
        return this.container;
    }
    
    public boolean isCacheable()
    {
        return this.cacheable;
    }
    
    public boolean isPrefetch()
    {
        return this.prefetch;
    }
    
    public SplashRequestBuilder setCacheable(boolean isCacheable)
    {
        this.cacheable = isCacheable;
        return this;
    }
    
    public SplashRequestBuilder setPrefetch(boolean isPrefetch)
    {
        this.prefetch = isPrefetch;
        return this;
    }
    
    public String getDescription()
    {
        return this.description;
    }
    
    public SplashRequestBuilder setListener(SplashListener listener)
    {
        this.listener = listener;
        return this;
    }
    
    /**
     * Each call creates a new SplashAd that receives this same builder, so later setter calls or
     * release() apply to whatever holds it.
     */
    public SplashAd build()
    {
        return new SplashAd(this);
    }
    
    public SplashRequestBuilder setContainer(ViewGroup container)
    {
        this.container = container;
        return this;
    }
    
    /**
     * After this, getContainer() and getListener() return null.
     */
    public void release()
    {
        //注意释放container
        this.container = null;
        //带来的回调释放
        this.listener = null;
        
    }
}
