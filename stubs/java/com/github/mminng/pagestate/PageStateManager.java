// Stand-in replacement for the mminng PageStateManager library (not served by any registry):
// shows a loading, empty, error or custom layout in place of a content view (the state view takes
// the content's slot and layout params in its parent) and reports taps on the click view of the
// empty, error and custom layouts to the reload listener.
package com.github.mminng.pagestate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class PageStateManager {

    public interface OnReloadListener {
        void onReload();
    }

    public static class Builder {
        private final View contentView;
        private int loadingLayout;
        private int emptyLayout, emptyIconId, emptyTextId, emptyClickId;
        private int errorLayout, errorIconId, errorTextId, errorClickId;
        private int customLayout, customClickId;

        public Builder(View contentView) {
            this.contentView = contentView;
        }

        public Builder setLoadingLayout(int layout) {
            loadingLayout = layout;
            return this;
        }

        public Builder setEmptyLayout(int layout, int iconId, int textId, int clickId) {
            emptyLayout = layout;
            emptyIconId = iconId;
            emptyTextId = textId;
            emptyClickId = clickId;
            return this;
        }

        public Builder setErrorLayout(int layout, int iconId, int textId, int clickId) {
            errorLayout = layout;
            errorIconId = iconId;
            errorTextId = textId;
            errorClickId = clickId;
            return this;
        }

        public Builder setCustomLayout(int layout, int clickId) {
            customLayout = layout;
            customClickId = clickId;
            return this;
        }

        public PageStateManager build() {
            return new PageStateManager(this);
        }
    }

    private final Builder config;
    private final View contentView;
    private View currentView;
    private View loadingView, emptyView, errorView, customView;
    private OnReloadListener reloadListener;

    private PageStateManager(Builder builder) {
        config = builder;
        contentView = builder.contentView;
        currentView = contentView;
    }

    public void setReloadListener(OnReloadListener listener) {
        reloadListener = listener;
    }

    public void showContent() {
        swapTo(contentView);
    }

    public void showLoading() {
        if (loadingView == null) loadingView = inflate(config.loadingLayout, 0);
        swapTo(loadingView);
    }

    /** Shows the empty layout with {@code message}; an {@code iconResId} of 0 keeps the layout's icon. */
    public void showEmpty(String message, int iconResId) {
        if (emptyView == null) emptyView = inflate(config.emptyLayout, config.emptyClickId);
        bind(emptyView, config.emptyTextId, message, config.emptyIconId, iconResId);
        swapTo(emptyView);
    }

    /** Shows the error layout with {@code message}; an {@code iconResId} of 0 keeps the layout's icon. */
    public void showError(String message, int iconResId) {
        if (errorView == null) errorView = inflate(config.errorLayout, config.errorClickId);
        bind(errorView, config.errorTextId, message, config.errorIconId, iconResId);
        swapTo(errorView);
    }

    public void showCustom() {
        if (customView == null) customView = inflate(config.customLayout, config.customClickId);
        swapTo(customView);
    }

    private View inflate(int layout, int clickId) {
        if (layout == 0) return null;
        View view = LayoutInflater.from(contentView.getContext()).inflate(layout, null, false);
        View click = clickId == 0 ? null : view.findViewById(clickId);
        if (click != null) {
            click.setOnClickListener(v -> {
                if (reloadListener != null) reloadListener.onReload();
            });
        }
        return view;
    }

    private static void bind(View stateView, int textId, String message, int iconId, int iconResId) {
        if (stateView == null) return;
        View text = textId == 0 ? null : stateView.findViewById(textId);
        if (text instanceof TextView && message != null) ((TextView) text).setText(message);
        View icon = iconId == 0 ? null : stateView.findViewById(iconId);
        if (icon instanceof ImageView && iconResId != 0) ((ImageView) icon).setImageResource(iconResId);
    }

    /** Puts {@code target} into the slot of the view shown now, with the same index and layout params. */
    private void swapTo(View target) {
        if (target == null || target == currentView) return;
        ViewGroup parent = (ViewGroup) currentView.getParent();
        if (parent == null) return;
        int index = parent.indexOfChild(currentView);
        ViewGroup.LayoutParams params = currentView.getLayoutParams();
        parent.removeViewAt(index);
        if (target.getParent() instanceof ViewGroup) ((ViewGroup) target.getParent()).removeView(target);
        parent.addView(target, index, params);
        currentView = target;
    }
}
