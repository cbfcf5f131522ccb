/*
 * A list row for one download. It inflates its child views into itself, then setDownloadInfo fills
 * them from a DownloadInfo: Glide loads the icon, the name is shown, progress becomes a rounded-up
 * percentage, and the control button's label and background follow the state. setEventListener
 * registers this view as the click handler of the control button and the long-press handler of the
 * whole row, forwarding both to the listener.
 */
package com.vallelia.dlmgr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallelia.dlmgr.R;
import com.vallelia.dlmgr.bean.DownloadInfo;

import d.e.a.f.b;

public class DlListItemLayout extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    private ImageView mIcon;
    private TextView mName;
    private Button mControl;
    private ProgressBar mProgress;
    private DownloadInfo mDownloadInfo;
    private EventListener mEventListener;

    public interface EventListener {
        void onControlClick();

        boolean onItemLongClick();
    }

    public DlListItemLayout(Context context) {
        this(context, null);
    }

    public DlListItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DlListItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children become children of this layout and
        // findViewById finds them right away.
        LayoutInflater.from(context).inflate(R.layout.dlg_list_item_childs, this, true);
        mIcon = findViewById(R.id.ido_toolbox_dlmgr_item_icon);
        mName = findViewById(R.id.ido_toolbox_dlmgr_item_name);
        mControl = findViewById(R.id.ido_toolbox_dlmgr_item_control);
        mProgress = findViewById(R.id.ido_toolbox_dlmgr_item_progress);
    }

    @Override
    public void onClick(View v) {
        // Only the control button has this handler, so the clicked view is not inspected.
        mEventListener.onControlClick();
    }


    @Override
    public boolean onLongClick(View v) {
        // The listener's return value tells Android whether the long press was consumed.
        return mEventListener.onItemLongClick();
    }


    public void setDownloadInfo(DownloadInfo downloadInfo, Context context, RequestOptions requestOptions) {
        this.mDownloadInfo = downloadInfo;
        // The Context and request options come from the caller on every bind rather than being
        // stored.
        Glide.with(context)
                .load(mDownloadInfo.getIcon())
                .apply(requestOptions)
                .into(mIcon);

        mName.setText(mDownloadInfo.getFileName());
        b.b_2 state = mDownloadInfo.getState();
        // A zero length shows 0% and avoids division by zero. Otherwise the float division is
        // rounded up, e.g. progress 1 of 3 gives 33.33 and then 34.
        if (mDownloadInfo.getFileLength() != 0) {
            mProgress.setProgress((int) Math.ceil(((float) mDownloadInfo.getProgress() / (float) mDownloadInfo.getFileLength()) * 100));
        } else {
            mProgress.setProgress(0);
        }
        // Cancelled and failed downloads both show the "继续" label.
        if (state == b.b_2.CANCELLED || state == b.b_2.FAILURE) {
            mControl.setText("继续");
            mControl.setBackgroundResource(R.drawable.dlg_ic_continue);
        } else if (state == b.b_2.SUCCESS) {
            mControl.setText("安装");
            mControl.setBackgroundResource(R.drawable.dlg_ic_install);
            mProgress.setProgress(100);
        } else if (state == b.b_2.WAITING) {
            mControl.setText("等待");
            mControl.setBackgroundResource(R.drawable.dlg_ic_pause);
        } else {
            mControl.setText("暂停");
            mControl.setBackgroundResource(R.drawable.dlg_ic_pause);
        }
    }

    /**
     * Handlers are attached only here, so clicks do nothing before this call. The listener must be
     * non-null, because both handlers call it without a check.
     */
    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;

        mControl.setOnClickListener(this);
        setOnLongClickListener(this);
    }
}
