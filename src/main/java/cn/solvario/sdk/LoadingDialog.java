/*
 * Builds a borderless, untitled dialog whose only content is a spinning loading icon read from the
 * app assets. The login tasks show it while a request runs. show and cancel wrap the framework
 * calls and swallow exceptions, so a task can open or close it even when the window cannot be
 * attached or is already gone.
 */
package cn.solvario.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.solvario.sdk.api.AssetImageLoader;
import cn.solvario.sdk.api.DisplayUtils;
import cn.solvario.sdk.api.SdkLog;

class LoadingDialog extends Dialog {
    final LoginActivity activity;

    public LoadingDialog(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LinearLayout layout = new LinearLayout(context);
        int padding = DisplayUtils.dp(context, 20);
        layout.setPadding(padding, padding, padding, padding);

        // Pivots at 0.5 relative to the view, so the icon spins about its centre; with 2000 ms per
        // turn and a linear interpolator, it rotates at a steady speed without stopping.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatMode(Animation.INFINITE);
        ImageView imageView = new ImageView(context);

        final Drawable drawable = AssetImageLoader.loadAssetDrawable(context, "solvario_res/loading_icon.png");
        imageView.setImageDrawable(drawable);
        // 绑定动画
        imageView.startAnimation(rotate);

        layout.addView(imageView);
        // Touching outside does not close it, but back can still cancel it because setCancelable
        // stays at its default.
        setCanceledOnTouchOutside(false);
        setContentView(layout);
    }

    @Override
    public void cancel() {
        try {
            super.cancel();
        } catch (Exception e) {
            SdkLog.log(e.getClass().getName());
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // Ignore
        }
    }
}
