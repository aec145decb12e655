package za.co.milavo.paye.bean;

/**
 * Held by Creator as creatorPass. Creator only constructs it and nothing reads it, so it has no
 * members.
 */
public class Validation {
}
