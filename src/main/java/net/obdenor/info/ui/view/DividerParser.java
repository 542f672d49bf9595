/*
 * Marks each entry of a list laid out in rows of rowNum with the edges it should draw: every
 * original entry gets code 0, each entry in the last column also gets code 1, and the entries of
 * the last row get code 2. Padding entries appended at the end get no codes, because both loops
 * stop at the original size.
 */
package net.obdenor.info.ui.view;

import java.util.List;

import net.obdenor.info.model.DividerEntity;

public class DividerParser {

    /**
     * 传入一个Divider的集合以及一行的个数，根据上述的参数，生成对应间隔线样式的集合。
     * 0 纵向的左侧边线
     * 1 纵向的右侧边线
     * 2 横向的底部边线
     *
     * @param dividerEntityList 间隔线实体集合
     * @param rowNum            一行的个数
     * @return 集合大小除以一行个数的余数
     */
    public int assignDividerTypes(List<DividerEntity> dividerEntityList, int rowNum) {
        int size = dividerEntityList.size();
        // 不能整除时，在末尾加入 size % rowNum 个空实体
        if (size % rowNum != 0) {
            // Appends size % rowNum padding entries, so 7 entries in rows of 3 gain one and the
            // list holds 8.
            for (int i = 0; i < size % rowNum; i++) {
                DividerEntity dividerEntity = new DividerEntity();
                dividerEntityList.add(dividerEntity);
                dividerEntity.empty = true;
            }
        }
        for (int i = 0; i < size; i++) {
            DividerEntity dividerEntity = dividerEntityList.get(i);
            dividerEntity.dividerType.add(0);
            if (i % rowNum == rowNum - 1) {
                dividerEntity.dividerType.add(1);
            }
        }

        // For 7 entries and rowNum 3: remainder 1, lastLineNum 3, baseNum 6, so only index 6 gets
        // code 2; indices 2 and 5 got code 1, and 1 is returned.
        int remainder = size % rowNum;
        // 行数
        int lastLineNum = (remainder == 0) ? size / rowNum : (size / rowNum) + 1;
        // 最后一行第一个元素的下标
        int baseNum = (lastLineNum - 1) * rowNum;
        // 最后一行加上底部边线
        for (int i = baseNum; i < size; i++) {
            DividerEntity dividerEntity = dividerEntityList.get(i);
            dividerEntity.dividerType.add(2);
        }
        return remainder;
    }
}
