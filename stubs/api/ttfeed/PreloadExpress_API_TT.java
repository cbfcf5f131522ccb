// Stand-in for the feed-ad SDK's listener types (the ad network is not rebuilt). Java, so that
// Kotlin implementers may take the message as String or String?.
package api.ttfeed;

public interface PreloadExpress_API_TT {
    interface TTExpressLoadListener {
        void onLoad(int type);

        void onError(int code, String message);
    }

    interface TTExpressInteractionListener {
        void onError(int code, String message);

        void onObClicked(int type);

        void onObShow(int type);

        void onRenderSuccess();
    }
}
