/*
 * Builds a tab card inside a constraint-based container: a horizontal header of favicon, one-line
 * title and close button, then a square content image with a Compose gradient laid over it. Each
 * view is made through WidgetFactories or AnkoBuilder with a wrapped context, styled from the
 * theme, and attached before its layout params are set; all five are returned in a TabViews for
 * callers to bind.
 */
package app.tabs.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import builders.AnkoBuilder;

import com.opera.cryptobrowser.R;

import constraint.ConstraintSizes;
import constraint.QrWindowFrame;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import theme.AppTheme;

import views.DimenUtils;
import views.LayoutSizes;
import views.LinearContainer;
import views.TextViewUtils;
import views.ViewFactories;
import views.ViewPadding;

import widgets.WidgetFactories;

/**
 * Factory class for creating components of a tab view: a header with favicon, title and close button,
 * the content image and a gradient overlay. The views are added to the given container layout frame and
 * styled with the given theme, an optional id for the content view and the close button background.
 */
public final class TabViewFactory {

    public final static TabViewFactory INSTANCE = new TabViewFactory();

    private TabViewFactory() {
    }

    /**
     * content is an optional view id for the image and iconStyle a drawable resource used as the
     * close button background; the receiver frame is the container.
     */
    public final TabViews createTabViews(QrWindowFrame $this$createTabViews, AppTheme.Theme theme, Integer content, int iconStyle) {
        // These holders are filled as each header child is built and read back when the TabViews
        // is assembled.
        Ref.ObjectRef<ImageView> faviconView = new Ref.ObjectRef<>();
        Ref.ObjectRef<TextView> titleView = new Ref.ObjectRef<>();
        Ref.ObjectRef<ImageButton> closeButtonView = new Ref.ObjectRef<>();
        Function1<Context, LinearContainer> linearLayoutFactory = ViewFactories.INSTANCE.getLinearLayout();
        AnkoBuilder ankoBuilder = AnkoBuilder.INSTANCE;
        View headerView = linearLayoutFactory.invoke(ankoBuilder.wrapContext(ankoBuilder.getContext($this$createTabViews), 0));
        LinearContainer linearContainer = (LinearContainer) headerView;
        // The content image and the gradient both constrain their tops to this id, so it must stay
        // set and unique within the container.
        linearContainer.setId(R.id.tabViewHeader);
        Context context = linearContainer.getContext();
        ViewPadding.setPadding(linearContainer, DimenUtils.dip(context, 10));
        // 16 is Gravity.CENTER_VERTICAL, centering favicon, title and button vertically in the
        // header.
        linearContainer.setGravity(16);
        TextViewUtils.setBackgroundResource(linearContainer, R.drawable.tab_header_bg);
        UiExtensionsKt.tintBackground(linearContainer, theme.getColors().cardBackground());
        WidgetFactories widgetFactories = WidgetFactories.INSTANCE;
        View faviconAbstractView = (View) widgetFactories.getImageView().invoke(ankoBuilder.wrapContext(ankoBuilder.getContext(linearContainer), 0));
        ImageView favicon = (ImageView) faviconAbstractView;
        favicon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ankoBuilder.addView(linearContainer, faviconAbstractView);
        // The favicon gets a fixed 16dp square, and CENTER_INSIDE keeps larger icons within it.
        int faviconWidth = DimenUtils.dip(linearContainer.getContext(), 16);
        int faviconHeight = DimenUtils.dip(linearContainer.getContext(), 16);
        favicon.setLayoutParams(new LinearLayout.LayoutParams(faviconWidth, faviconHeight));
        faviconView.element = favicon;
        View titleAbstractView = (View) widgetFactories.getTextView().invoke(ankoBuilder.wrapContext(ankoBuilder.getContext(linearContainer), 0));
        TextView title = (TextView) titleAbstractView;
        title.setMaxLines(1);
        TextViewUtils.setTextColor(title, theme.getColors().getHighEmphasis());
        title.setTextSize(14.0f);
        title.setEllipsize(TextUtils.TruncateAt.END);
        ankoBuilder.addView(linearContainer, titleAbstractView);
        int b = LayoutSizes.wrapContent();
        // Width 0 with weight 1 gives the title all the space left between favicon and close
        // button; long titles are ellipsized at the end.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, b, 1.0f);
        titleParams.setMarginStart(DimenUtils.dip(linearContainer.getContext(), 8));
        // The end margin equals the bar height, the same as the close button's width.
        titleParams.setMarginEnd(DimenUtils.dimen(linearContainer.getContext(), R.dimen.tab_top_bar_height));
        title.setLayoutParams(titleParams);
        titleView.element = title;
        View closeAbstractView = (View) widgetFactories.getImageButton().invoke(ankoBuilder.wrapContext(ankoBuilder.getContext(linearContainer), 0));
        ImageButton imageButton = (ImageButton) closeAbstractView;
        TextViewUtils.setBackgroundResource(imageButton, iconStyle);
        UiExtensionsKt.tintBackground(imageButton, theme.getColors().getN2());
        imageButton.setColorFilter(theme.getColors().getHighEmphasis());
        imageButton.setImageResource(R.drawable.close);
        ankoBuilder.addView(linearContainer, closeAbstractView);
        int closeWidth = DimenUtils.dimen(linearContainer.getContext(), R.dimen.tab_top_bar_height);
        int closeHeight = LayoutSizes.matchParent();
        // Match-parent height inside the padded header leaves the button 20dp shorter than the
        // bar: a 48dp bar gives a button 48dp wide and 28dp tall.
        imageButton.setLayoutParams(new LinearLayout.LayoutParams(closeWidth, closeHeight));
        closeButtonView.element = imageButton;
        ankoBuilder.addView($this$createTabViews, headerView);
        int headerWidth = LayoutSizes.matchParent();
        int headerHeight = DimenUtils.dimen($this$createTabViews.getContext(), R.dimen.tab_top_bar_height);
        // The header spans the container width and is exactly one tab_top_bar_height tall.
        headerView.setLayoutParams(new ConstraintLayout.LayoutParams(headerWidth, headerHeight));
        View contentAbstractView = (View) widgetFactories.getImageView().invoke(ankoBuilder.wrapContext(ankoBuilder.getContext($this$createTabViews), 0));
        ImageView contentImage = (ImageView) contentAbstractView;
        // Only a non-null content sets an id on the image, so lookups by id depend on it.
        if (content != null) {
            contentImage.setId(content);
        }
        contentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TextViewUtils.setImageResource(contentImage, R.drawable.tab_placeholder);
        contentImage.setOutlineProvider(TabOutlines.getRoundedOutlineProvider());
        // Clipping to the rounded outline trims the picture's bottom corners; the container also
        // clips its children.
        contentImage.setClipToOutline(true);
        $this$createTabViews.setClipChildren(true);
        ankoBuilder.addView($this$createTabViews, contentAbstractView);
        int contentWidth = ConstraintSizes.matchConstraint($this$createTabViews);
        // Width 0 is match-constraint, and height 0 with ratio 1:1 makes a square as wide as the
        // span between the parent's left and right edges (a target of 0 is the parent), directly
        // under the header.
        ConstraintLayout.LayoutParams contentParams = new ConstraintLayout.LayoutParams(contentWidth, 0);
        contentParams.topToBottom = R.id.tabViewHeader;
        contentParams.leftToLeft = 0;
        contentParams.rightToRight = 0;
        contentParams.dimensionRatio = "1:1";
        // validate() must follow the direct field writes so the ratio string is parsed and the
        // constraints take effect.
        contentParams.validate();
        contentImage.setLayoutParams(contentParams);
        View gradientView = AnkoBuilder.initiateView(ankoBuilder.wrapContext(ankoBuilder.getContext($this$createTabViews), 0), ComposeView.class);
        ((ComposeView) gradientView).setContent(TabViewComposables.INSTANCE.getGradient());
        // Added after the content image, so it draws above it in child order.
        ankoBuilder.addView($this$createTabViews, gradientView);
        int gradientWidth = ConstraintSizes.matchConstraint($this$createTabViews);
        ConstraintLayout.LayoutParams gradientParams = new ConstraintLayout.LayoutParams(gradientWidth, 0);
        gradientParams.topToBottom = R.id.tabViewHeader;
        gradientParams.leftToLeft = 0;
        gradientParams.rightToRight = 0;
        // Identical constraints make the overlay cover exactly the image area.
        gradientParams.dimensionRatio = "1:1";
        gradientParams.validate();
        gradientView.setLayoutParams(gradientParams);
        ComposeView composeView = (ComposeView) gradientView;
        ImageView imageView = faviconView.element;
        TextView textView = titleView.element;
        // Each holder was assigned exactly once above, so all five views are present here.
        return new TabViews(imageView, textView, closeButtonView.element, contentImage, composeView);
    }
}
