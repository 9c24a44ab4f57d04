/*
 * Three priority levels; their declared order fixes their ordinals and comparisons.
 */
package unnamed;

public enum Priority
{
    DEFAULT,
    VERY_LOW,
    HIGHEST;
}
