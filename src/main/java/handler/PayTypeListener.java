/*
 * Callbacks for picking one of four numbered pay types and then confirming.
 */
package handler;

/** The pay-way screen's choices: four pay types and confirm. */
public interface PayTypeListener {
    void onSelectType1();

    void onSelectType2();

    void onSelectType3();

    void onSelectType4();

    void onConfirm();
}
