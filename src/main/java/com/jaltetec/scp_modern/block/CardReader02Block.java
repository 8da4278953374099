/*
 * Card reader that powers on keycards of level 2 or higher.
 */
package com.jaltetec.scp_modern.block;

public class CardReader02Block extends CardReaderBlock {
    public CardReader02Block() {
        super(2); // Требуется уровень доступа 2
    }
}
