package app.compose.buttons;

public interface ActionCallback {
    void perform();
}
