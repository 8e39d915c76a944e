/*
 * Enum that declares no constants.
 */
package lib.refresh.layout.widget.option;

public enum RefreshStyle {
}
