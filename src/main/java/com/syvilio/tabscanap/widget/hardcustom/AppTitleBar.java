/*
 * Builds a title bar with left, center and right areas from the view_app_title_bar layout; the
 * left and right sides each show either an image or a text. Each constructor calls initViews,
 * which inflates the layout and adds it as this bar's only child. It also collects the sub-views
 * once into TitleBarViews and gives each area a click listener; the setters then change only those
 * cached views. Title, subtitle and side texts are replaced only when the new text is non-empty
 * and different. The resource-id overloads resolve the string and reuse the String versions.
 */
package com.syvilio.tabscanap.widget.hardcustom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clicks.TitleBarLeftClickListener;

import com.syvilio.tabscanap.activity.disp.TitleBarCenterClickListener;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;

import actions.TitleBarRightClickListener;

/**
 * <b>应用程序的标题栏</b>
 * <p>
 * 1.支持文字和图片的左右两边<br>
 * 2.支持中间的标题和副标题<br>
 * 3.使用{@link AppTitleBar#setOnLeftClickListener(OnLeftClickListener)},{@link AppTitleBar#setOnRightClickListener(OnRightClickListener)} <br>
 * 来自定义左右的点击事件<br>
 */
public class AppTitleBar extends RelativeLayout {
    /**
     * 默认的样式Key
     */
    public final static int DEFAULT_STYLE = 0;
    /**
     * Set in every constructor through initViews, so the setters can use it as soon as the bar
     * exists.
     */
    public TitleBarViews titleViews;
    /**
     * Left and right click handlers; each stays null until assigned, for example through
     * setOnLeftClickListener or setOnRightClickListener.
     */
    public OnLeftClickListener leftListener;
    public OnRightClickListener rightListener;

    //region 初始化
    public AppTitleBar(final Context context) {
        super(context);
        initViews();
    }

    public AppTitleBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AppTitleBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added, so the layout's root becomes the single child
        // of this bar.
        final View titleBar = inflater.inflate(R.layout.view_app_title_bar, null);
        addView(titleBar);
        titleViews = new TitleBarViews(titleBar);
        // Each of the three layouts gets its own listener object, built with a fixed number and
        // this bar.
        titleViews.leftLayout.setOnClickListener(new TitleBarLeftClickListener(20, this));
        titleViews.centerLayout.setOnClickListener(new TitleBarCenterClickListener(19, this));
        titleViews.rightLayout.setOnClickListener(new TitleBarRightClickListener(16, this));
    }
    //endregion

    //region View容器
    public View getBarView() {
        // Returns the top_view child, not the whole bar.
        return this.titleViews.topView;
    }

    /**
     * 设置标题栏的背景颜色
     *
     * @param color 背景颜色的色值
     */
    public void setBackground(final int color) {
        // Colors the inflated app_title_bar view, not this RelativeLayout itself. This int
        // overload sits beside View.setBackground(Drawable).
        titleViews.rootBar.setBackgroundColor(color);
    }

    /**
     * 设置标题栏左边的图片
     *
     * @param iconRes 图片资源的id
     */
    public void setLeftImage(final int iconRes) {
        // Image and text on each side are exclusive: showing one hides the other with GONE.
        titleViews.leftText.setVisibility(View.GONE);
        titleViews.leftImage.setVisibility(View.VISIBLE);
        titleViews.leftImage.setImageResource(iconRes);
    }

    /**
     * 设置标题栏左边显示的文字
     *
     * @param text 文字内容
     */
    public void setLeftText(final String text) {
        titleViews.leftImage.setVisibility(View.GONE);
        titleViews.leftText.setVisibility(View.VISIBLE);
        // An empty or null text keeps the previous text but still switches the left side to text
        // mode. Equal text is skipped, so setText is not called again.
        if (!TextUtils.isEmpty(text) && !text.contentEquals(titleViews.leftText.getText())) {
            titleViews.leftText.setText(text);
        }
    }

    /**
     * The listener is ignored; a center click is still handled by the listener attached in
     * initViews.
     */
    public void setOnCenterClickListener(OnCenterClickListener listener) {
        // 中间的点击事件不做处理
    }

    /**
     * 设置标题栏左边控件的点击监听器
     *
     * @param listener 点击监听器对象
     */
    public void setOnLeftClickListener(OnLeftClickListener listener) {
        this.leftListener = listener;
    }

    /**
     * 设置标题栏右边控件的点击监听器
     *
     * @param listener 点击监听器对象
     */
    public void setOnRightClickListener(OnRightClickListener listener) {
        this.rightListener = listener;
    }

    /**
     * 设置标题栏右边显示图片
     *
     * @param iconRes 图片资源ID
     */
    public void setRightImage(final int iconRes) {
        titleViews.rightImage.setVisibility(View.VISIBLE);
        titleViews.rightText.setVisibility(View.GONE);
        titleViews.rightImage.setImageResource(iconRes);
    }

    /**
     * 设置标题栏右边显示的文字
     *
     * @param text 文字内容
     */
    public void setRightText(final String text) {
        titleViews.rightImage.setVisibility(View.GONE);
        titleViews.rightText.setVisibility(View.VISIBLE);
        // Same rule as setLeftText: empty text only switches the right side to text mode.
        if (!TextUtils.isEmpty(text) && !text.contentEquals(titleViews.rightText.getText())) {
            titleViews.rightText.setText(text);
        }
    }

    /**
     * 设置标题栏的副标题
     *
     * @param text 文字内容
     */
    public void setSubTitle(final String text) {
        // A null or empty subtitle never clears the current one; setTitle follows the same rule.
        if (!TextUtils.isEmpty(text) && !text.contentEquals(titleViews.subtitleText.getText())) {
            titleViews.subtitleText.setText(text);
        }
    }

    /**
     * 设置标题栏的标题
     *
     * @param text 文字内容
     */
    public void setTitle(final String text) {
        if (!TextUtils.isEmpty(text) && !text.contentEquals(titleViews.titleText.getText())) {
            titleViews.titleText.setText(text);
        }
    }

    /**
     * 设置标题栏的副标题
     *
     * @param stringRes 文字内容的资源ID
     */
    public void setSubTitle(final int stringRes) {
        // ResUtils.getString resolves the id, then the String version applies its empty and equal
        // checks.
        setSubTitle(ResUtils.getString(stringRes));
    }

    /**
     * 设置标题栏的标题
     *
     * @param stringRes 文字内容的资源ID
     */
    public void setTitle(final int stringRes) {
        setTitle(ResUtils.getString(stringRes));
    }

    /**
     * 设置标题栏左边显示的文字
     *
     * @param stringRes 文字内容的资源ID
     */
    public void setLeftText(final int stringRes) {
        setLeftText(ResUtils.getString(stringRes));
    }

    /**
     * 设置标题栏右边显示的文字
     *
     * @param stringRes 文字内容的资源ID
     */
    public void setRightText(final int stringRes) {
        setRightText(ResUtils.getString(stringRes));
    }
    //endregion

    //region 控件们
    public final static class TitleBarViews {
        /**
         * References are looked up once from the inflated layout, so a missing id leaves the
         * matching field null.
         */
        public final View rootBar;
        public final View topView;
        public final LinearLayout leftLayout;
        public final ImageView leftImage;
        public final TextView leftText;
        public final LinearLayout centerLayout;
        public final TextView titleText;
        public final TextView subtitleText;
        public final LinearLayout rightLayout;
        public final ImageView rightImage;
        public final TextView rightText;

        public TitleBarViews(final View titleBar) {
            rootBar = titleBar.findViewById(R.id.app_title_bar);
            topView = titleBar.findViewById(R.id.top_view);
            leftLayout = titleBar.findViewById(R.id.app_title_bar_left_layout);
            leftImage = titleBar.findViewById(R.id.app_title_bar_left_Image_view);
            leftText = titleBar.findViewById(R.id.app_title_bar_left_text_view);
            centerLayout = titleBar.findViewById(R.id.app_title_bar_center_layout);
            titleText = titleBar.findViewById(R.id.app_title_bar_center_title_text_view);
            subtitleText = titleBar.findViewById(R.id.app_title_bar_center_subtitle_text_view);
            rightLayout = titleBar.findViewById(R.id.app_title_bar_right_layout);
            rightImage = titleBar.findViewById(R.id.app_title_bar_right_image_view);
            rightText = titleBar.findViewById(R.id.app_title_bar_right_text_view);
        }
    }
    //endregion

    //region 回调接口
    public interface OnLeftClickListener {
        void onLeftClick(View v);
    }

    public interface OnRightClickListener {
        void onRightClick(View v);
    }

    public interface OnCenterClickListener {
    }

    //endregion

}
