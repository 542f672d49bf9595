/*
 * Describes one order line with a description, a picture, an int order id and a double price.
 */
package net.obdenor.info.model;

public class GoodsOrderDetailEntity {
    private String description;
    private int orderId;
    private String orderPic;
    /**
     * Unlike in the goods entities, price is a double. It reads 0.0 rather than null when unset
     * and carries binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double price;

    public String getDescription() {
        return this.description;
    }

    public int getOrderId() {
        return this.orderId;
    }

    public String getOrderPic() {
        return this.orderPic;
    }

    public double getPrice() {
        return this.price;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderPic(String orderPic) {
        this.orderPic = orderPic;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
