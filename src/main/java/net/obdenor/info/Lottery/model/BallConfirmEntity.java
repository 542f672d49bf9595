/*
 * Declares an empty model class with no fields, methods or declared supertype.
 */
package net.obdenor.info.Lottery.model;

public class BallConfirmEntity {
}
