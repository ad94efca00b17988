/*
 * Wraps one record in a holder whose reference cannot be reassigned after construction.
 */
package he.shui.ba.entity;

// A record was added; null when only the target changed.
public class AddWaterModel {

    public final WaterModel model;

    public AddWaterModel(WaterModel model) {
        this.model = model;
    }
}
