package model.enums;

/**
 * An enum class to hold the possible towers types users can create
 *
 */
public enum Towers {
    /**
     * Declaration order fixes each constant's ordinal and its position in values().
     */
    FIRE_TOWER, FROST_TOWER, LASER_TOWER
}
