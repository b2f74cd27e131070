/*
 * Two modes; every ClassicsFooter starts in Translate.
 */
package refreshstyle;

/** How a refresh footer moves with the list: fixed behind it, or moved along. */
public enum SpinnerMode {
    Translate, FixedBehind
}
