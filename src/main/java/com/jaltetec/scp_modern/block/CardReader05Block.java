/*
 * Card reader that powers on keycards of level 5 or higher.
 */
package com.jaltetec.scp_modern.block;

public class CardReader05Block extends CardReaderBlock {
    public CardReader05Block() {
        super(5); // Требуется уровень доступа 5
    }
}
