/*
 * An event that carries a single reason string for a car change.
 */
package event;

/**
 * 我的车辆有变化，message 说明原因（如 "add_my_car"）
 */
public class CarChangeEvent {
    public final String message;

    public CarChangeEvent(String message) {
        this.message = message;
    }
}
