/*
 * Card reader that powers on keycards of level 1 or higher.
 */
package com.jaltetec.scp_modern.block;

public class CardReader01Block extends CardReaderBlock {
    public CardReader01Block() {
        super(1); // Требуется уровень доступа 1
    }
}
