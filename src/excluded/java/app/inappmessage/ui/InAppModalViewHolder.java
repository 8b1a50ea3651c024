/*
 * Builds and binds the modal in-app message view. inflate loads the modal layout, finds each child
 * view and, only when the message type is MODAL, fills in the title, body, image visibility,
 * action button, dismiss handling and background from the Modal message. The view fields are
 * written by inflate and read by the getters, so the getters return null until inflate has run.
 * Every inflate call returns the same GlobalLayoutRemover instance.
 */
package app.inappmessage.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.inappmessaging.display.internal.layout.FiamRelativeLayout;
import com.google.firebase.inappmessaging.model.MessageType;

import config.PageView;
import display.R;
import model.Action;
import model.Message;
import model.Modal;

import java.util.Map;

public class InAppModalViewHolder extends BaseMessageViewHolder {

    private ScrollView bodyScroll;

    private Button actionButton;

    private View dismissView;

    private ImageView imageView;

    private TextView titleView;

    private TextView bodyView;

    private ViewGroup container;

    /**
     * Assigned by inflate only for MODAL messages and null otherwise; bindActions reads this
     * field, so it must be set before bindActions runs.
     */
    private Modal message;

    /**
     * Created once per holder and shared by every inflate call.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new GlobalLayoutRemover();

    private FiamRelativeLayout modalLayout;

    public InAppModalViewHolder(PageView pageView, LayoutInflater inflater, Message callbacks) {
        super(pageView, inflater, callbacks);
    }

    /**
     * Hides the button unless the action has a button with non-empty text. Otherwise the button is
     * styled through bindButton and gets the listener that actionMap holds for this exact action,
     * which is null when the map has no entry for it.
     */
    private void bindActions(Map<Action, View.OnClickListener> actionMap) {
        Action action = message.getAction();
        if (action == null || action.getButton() == null || TextUtils.isEmpty(action.getButton().getText().getText())) {
            actionButton.setVisibility(View.GONE);
        } else {
            bindButton(actionButton, action.getButton());
            bindButtonListener(actionButton, actionMap.get(message.getAction()));
            actionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One listener serves both the dismiss view and the modal layout, so both paths lead to the
     * same dismissal handling.
     */
    private void bindDismiss(View.OnClickListener dismissListener) {
        dismissView.setOnClickListener(dismissListener);
        modalLayout.setDismissListener(dismissListener);
    }

    /**
     * Bounds the image view by the page view's maximum sizes; no image is loaded or scaled here.
     */
    private void applyImageLimits(PageView pageView) {
        imageView.setMaxHeight(pageView.getMaxImageHeight());
        imageView.setMaxWidth(pageView.getMaxImageWidth());
    }

    /**
     * Only the image's visibility is set here: a null image or an empty URL hides it. The body is
     * bound before the title because the title branches copy the body view's final visibility onto
     * the scroll view.
     */
    private void bindMessage(Modal message) {
        if (message.getImage() != null && !TextUtils.isEmpty(message.getImage().getImageUrl())) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // With a null body, the body view keeps the visibility and text it already had.
        if (message.getBody() != null) {
            if (!TextUtils.isEmpty(message.getBody().getText())) {
                bodyView.setVisibility(View.VISIBLE);
                bodyView.setText(message.getBody().getText());
            } else {
                bodyView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(message.getBody().getHexColor())) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and that exception propagates out of inflate.
                bodyView.setTextColor(Color.parseColor(message.getBody().getHexColor()));
            }
        }

        if (message.getTitle() != null) {
            if (!TextUtils.isEmpty(message.getTitle().getText())) {
                // Non-empty title text forces the scroll view visible even when the body is
                // hidden; for example, title Hi with an empty body leaves the body GONE and the
                // scroll VISIBLE.
                bodyScroll.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(message.getTitle().getHexColor())) {
                    titleView.setTextColor(Color.parseColor(message.getTitle().getHexColor()));
                }
                titleView.setText(message.getTitle().getText());
            } else {
                // Without a title, the scroll view mirrors the body view, so an empty body hides
                // the whole scroll area.
                bodyScroll.setVisibility(bodyView.getVisibility());
                titleView.setVisibility(View.GONE);
            }
        } else {
            bodyScroll.setVisibility(bodyView.getVisibility());
            titleView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewTreeObserver.OnGlobalLayoutListener inflate(Map<Action, View.OnClickListener> actionMap,
            View.OnClickListener dismissListener) {

        View root = inflater.inflate(R.layout.modal, null);
        bodyScroll = (ScrollView) root.findViewById(R.id.body_scroll);
        actionButton = (Button) root.findViewById(R.id.action_button);
        dismissView = root.findViewById(R.id.dismiss_view);
        imageView = (ImageView) root.findViewById(R.id.image_view);
        titleView = (TextView) root.findViewById(R.id.title_view);
        bodyView = (TextView) root.findViewById(R.id.body_view);
        modalLayout = (FiamRelativeLayout) root.findViewById(R.id.modal_layout);
        container = (ViewGroup) root.findViewById(R.id.container);

        // Any other message type leaves the views found but unbound, and message stays null.
        if(inAppMessage.getMessageType().equals(MessageType.MODAL) ) {
            this.message = (Modal) inAppMessage;
            bindMessage(message);
            bindActions(actionMap);
            applyImageLimits(pageView);
            bindDismiss(dismissListener);
            bindBackground(container, message.getBackground());
        }

        return layoutListener;
    }

    @NonNull
    @Override
    public PageView getPageView() {
        return pageView;
    }

    @NonNull
    @Override
    public View getContainer() {
        return container;
    }

    @NonNull
    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    @NonNull
    public ViewGroup getModalLayout() {
        return modalLayout;
    }

    // Unregisters itself after the first layout pass.
    public class GlobalLayoutRemover implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // The observer is looked up through imageView when the callback fires, so imageView
            // must already have been set by inflate.
            ViewTreeObserver observer = imageView.getViewTreeObserver();
            observer.removeGlobalOnLayoutListener(this);
        }
    }

}
