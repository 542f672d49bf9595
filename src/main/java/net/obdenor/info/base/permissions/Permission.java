package net.obdenor.info.base.permissions;

/**
 * The answer for one Android permission (or, from RxPermissions.request, for several together).
 */
public class Permission {
    /** The permission's name; for a combined answer the names joined by ", ". */
    public final String name;
    public final boolean granted;
    /** Denied, but the user did not tick "don't ask again": the app may explain and ask again. */
    public final boolean shouldShowRationale;

    public Permission(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
