/*
 * Card reader that, with level 99, accepts only level-99 keycards.
 */
package com.jaltetec.scp_modern.block;

public class CardReaderOmniBlock extends CardReaderBlock {
    public CardReaderOmniBlock() {
        super(99);
    }
}
