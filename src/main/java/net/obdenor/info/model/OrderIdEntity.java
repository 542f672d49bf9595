package net.obdenor.info.model;

/**
 * The order created for a lottery bet.
 */
public class OrderIdEntity {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
