/*
 * Abstract base for list row proxies that hold a FootballAdapter; a subclass registers its item
 * types with the adapter and then fills each row in bindData.
 */
package net.obdenor.info.ui.football;

public abstract class ItemViewProxy<T,K> {
  protected FootballAdapter adapter;

  public ItemViewProxy(FootballAdapter adapter) {
    this.adapter = adapter;
  }
  /**
   * Called to register this proxy's row layouts with the adapter before any row is bound.
   */
  public abstract void registerItemTypes();

  public abstract void bindData(K helper, T mtItem);
}
