/*
 * Card reader that powers on keycards of level 4 or higher.
 */
package com.jaltetec.scp_modern.block;

public class CardReader04Block extends CardReaderBlock {
    public CardReader04Block() {
        super(4); // Требуется уровень доступа 4
    }
}
