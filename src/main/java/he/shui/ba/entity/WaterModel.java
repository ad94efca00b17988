/*
 * One drink record saved as a row through LitePalSupport: its amount in ml and its time in epoch
 * milliseconds.
 */
package he.shui.ba.entity;

import org.litepal.crud.LitePalSupport;

public class WaterModel extends LitePalSupport {

    private int amount;
    private long time;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
