/*
 * Pairs a youhuijuan_id with a limit string, both passed to its one constructor.
 */
package com.cs.frozengoods.Bean;

public class MessageEvent2 {
    public String youhuijuan_id;
    public String limit;

    public MessageEvent2(String youhuijuan_id, String limit) {
        this.youhuijuan_id = youhuijuan_id;
        this.limit = limit;
    }
}
