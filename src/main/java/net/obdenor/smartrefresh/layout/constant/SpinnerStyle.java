package net.obdenor.smartrefresh.layout.constant;

/**
 * How a header is shown while the content is pulled down.
 */
public enum SpinnerStyle {
    /** The header sits above the content and moves down with it. */
    Translate
}
