package unnamed;

/**
 * Part of the ChoiceDialog stand-in: the dialog button that was tapped.
 */
public enum DialogButton {
    POSITIVE
}
