/*
 * Holds named colour constants as packed hexadecimal int values, shared as static fields.
 */
package com.dalvatix.farm_adventure_match.resources;

public class Colors
{
    public final static int ORANGE   = 0xeeef4aff;
    public final static int YELLOW   = 0xeedf8dff;
    public final static int YELLOW_B = 0xfee465ff;
    public final static int GREEN    = 0x88d733ff;
    public final static int BLACK    = 0x00000000;
    //---------------------------------------------------------------------------------------------
}
