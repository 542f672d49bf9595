package net.obdenor.info.model;

/**
 * The order created for a football bet.
 */
public class FootBallOrderEntity {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
