package net.obdenor.info.model;

import java.io.Serializable;
import java.util.List;

/**
 * An available app update; passed to DownLoadService in an Intent.
 */
public class UpdateEntity implements Serializable {
    private String url; // absolute APK address
    private String type; // "0" optional update, anything else forced
    private String version;
    private List<String> updateLogList;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<String> getUpdateLogList() {
        return updateLogList;
    }

    public void setUpdateLogList(List<String> updateLogList) {
        this.updateLogList = updateLogList;
    }
}
