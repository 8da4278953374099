/*
 * Card reader that powers on keycards of level 3 or higher.
 */
package com.jaltetec.scp_modern.block;

public class CardReader03Block extends CardReaderBlock {
    public CardReader03Block() {
        super(3); // Требуется уровень доступа 3
    }
}
