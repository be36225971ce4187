package helper;

/**
 * Type of LCDesActivity's sharedHelper field. Nothing in the app assigns or reads that field, so
 * the class has no members.
 */
public final class SharedHelper {
}
