/*
 * Wraps the content view in a new FrameLayout at its old place in the parent and lays a centred
 * text view over it. Each show method sets that text from a string resource. When the text view is
 * tapped, the current state is read back from its text.
 */
package loading;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvilio.tech.R;

/**
 * Shows a list's state over it: loading, empty, an error that retries on a tap, or the content.
 * With hideContent the list is hidden while a state shows; without, it stays usable beneath.
 */
public final class LoadingHelper {
    private final View content;
    private final TextView state;
    private final boolean hideContent;

    private LoadingHelper(View content, boolean hideContent, Runnable retry) {
        this.content = content;
        this.hideContent = hideContent;
        // content must already be inside a ViewGroup. Its index and layout params are read before
        // it is removed, so the frame takes its exact slot.
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // A view can have only one parent, so it is removed before the frame adopts it.
        parent.removeView(content);
        FrameLayout frame = new FrameLayout(content.getContext());
        frame.addView(content, new FrameLayout.LayoutParams(-1, -1));
        state = new TextView(content.getContext());
        state.setId(R.id.loading_state);
        state.setGravity(android.view.Gravity.CENTER);
        state.setOnClickListener(v -> {
            // Retries only while the error text is showing; taps on the loading or empty text do
            // nothing.
            if (state.getText().equals(v.getContext().getString(R.string.load_error))) {
                retry.run();
            }
        });
        // Added after content, so it is drawn above the content and gets touches first.
        frame.addView(state, new FrameLayout.LayoutParams(-1, -1));
        parent.addView(frame, index, params);
    }

    public static LoadingHelper attach(View content, boolean hideContent, Runnable retry) {
        return new LoadingHelper(content, hideContent, retry);
    }

    private void show(int text) {
        state.setText(text);
        state.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the list's size, so the layout does not jump when the content comes
        // back.
        content.setVisibility(hideContent ? View.INVISIBLE : View.VISIBLE);
    }

    public void showLoading() {
        show(R.string.loading);
    }

    public void showEmpty() {
        show(R.string.empty_view_hint);
    }

    public void showError() {
        show(R.string.load_error);
    }

    public void showContent() {
        state.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }
}
