/*
 * Bundles the three lists shown together on the discovery home page: hall categories, hot leagues
 * and per-league top scorers. Each list is null until set. Each is stored and returned as the same
 * reference, so changes made through a getter's result show up in this object.
 */
package net.obdenor.info.model;

import java.util.List;

public class DiscoveryHomePageEntity {
    private List<DiscoveryHallEntity> discoveryHallClassifyList;
    private List<DiscoveryHotLeagueEntity> hotLeagueList;
    private List<DiscoveryScorerEntity> topScorerDTOList;

    public List<DiscoveryHallEntity> getDiscoveryHallClassifyList() {
        return this.discoveryHallClassifyList;
    }

    public List<DiscoveryHotLeagueEntity> getHotLeagueList() {
        return this.hotLeagueList;
    }

    public List<DiscoveryScorerEntity> getTopScorerDTOList() {
        return this.topScorerDTOList;
    }

    public void setDiscoveryHallClassifyList(List<DiscoveryHallEntity> discoveryHallClassifyList) {
        this.discoveryHallClassifyList = discoveryHallClassifyList;
    }

    public void setHotLeagueList(List<DiscoveryHotLeagueEntity> hotLeagueList) {
        this.hotLeagueList = hotLeagueList;
    }

    public void setTopScorerDTOList(List<DiscoveryScorerEntity> topScorerDTOList) {
        this.topScorerDTOList = topScorerDTOList;
    }
}
