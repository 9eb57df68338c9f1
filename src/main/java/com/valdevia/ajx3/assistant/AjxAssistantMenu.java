package com.valdevia.ajx3.assistant;

/**
 * The floating menu of the AJX debug tools.
 */
public class AjxAssistantMenu {

    /** Told which menu item was chosen; ignores it unless overridden. */
    public interface OnMenuClickListener {
        default void onMenuClick(int index) {
        }
    }
}
