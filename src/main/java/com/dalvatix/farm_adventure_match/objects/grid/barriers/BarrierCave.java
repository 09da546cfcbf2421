package com.dalvatix.farm_adventure_match.objects.grid.barriers;

/**
 * Cave barrier, cannot be crashed
 */
public class BarrierCave extends Barrier {

    public BarrierCave() {
        _IsCave = true;
    }
    
    /**
     * Crashing does nothing, so a cave is never removed by a crash.
     */
    public void Crash() {
    }
}
