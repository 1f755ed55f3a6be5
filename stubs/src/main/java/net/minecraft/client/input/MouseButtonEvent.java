// Stand-in for the game's MouseButtonEvent: a click at a point with a button.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
