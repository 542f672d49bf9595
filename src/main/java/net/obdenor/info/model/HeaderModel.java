/*
 * A section header that passes its flag and text unchanged to SectionEntity.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.SectionEntity;

public class HeaderModel extends SectionEntity<String> {
    public HeaderModel(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
