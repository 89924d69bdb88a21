package model.enums;

/**
 * An enum class to hold the enemy types possible to spawn in a map
 *
 */
public enum Enemies {
    /**
     * Declaration order fixes each constant's ordinal and its position in values().
     */
    SPEED_ENEMY, HEAVY_ENEMY, ARMORED_ENEMY, BOSS
}
