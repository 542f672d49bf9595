/*
 * Groups players into four DIPlayerInfos buckets: goalkeepers, backs, midfielders and forwards,
 * each with its own list and type label. Every bucket is null until its setter runs, so callers
 * must check each one before reading its player list.
 */
package net.obdenor.info.model;

public class DIPlayerEntity {
    private DIPlayerInfos backPlayers;
    private DIPlayerInfos forwards;
    private DIPlayerInfos goalKeepers;
    private DIPlayerInfos midPlayers;

    public DIPlayerInfos getBackPlayers() {
        return this.backPlayers;
    }

    public DIPlayerInfos getForwards() {
        return this.forwards;
    }

    public DIPlayerInfos getGoalKeepers() {
        return this.goalKeepers;
    }

    public DIPlayerInfos getMidPlayers() {
        return this.midPlayers;
    }

    public void setBackPlayers(DIPlayerInfos backPlayers) {
        this.backPlayers = backPlayers;
    }

    public void setForwards(DIPlayerInfos forwards) {
        this.forwards = forwards;
    }

    public void setGoalKeepers(DIPlayerInfos goalKeepers) {
        this.goalKeepers = goalKeepers;
    }

    public void setMidPlayers(DIPlayerInfos midPlayers) {
        this.midPlayers = midPlayers;
    }
}
