/*
 * Declares an int matchId and a dateStr with no methods.
 */
package net.obdenor.info.model;

public class MatchCollectEntity {
    private int matchId;
    private String dateStr;
}
