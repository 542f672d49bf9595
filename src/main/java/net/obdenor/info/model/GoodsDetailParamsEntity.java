package net.obdenor.info.model;

/**
 * One attribute cell of a goods detail.
 */
public class GoodsDetailParamsEntity {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
