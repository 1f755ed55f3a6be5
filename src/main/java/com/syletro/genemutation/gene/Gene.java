/*
 * Base type for every gene: it holds an identifier, a translation key built from it, a current
 * degree and a fixed maximum. The degree starts at 0 and is kept within 0 and the maximum.
 * tryMutate and getDegenerateDegree only compute values from their arguments and do not change
 * state. Subclasses override them with scaled steps and use onDegreeChanged to publish the degree
 * to their static caches.
 */
package com.syletro.genemutation.gene;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class Gene {
  private final Identifier id;
  private final String translationKey;
  private double mutationalDegree;
  private final double maxMutationalDegree;

  public Gene(Identifier id, double maxMutationalDegree) {
    this.id = id;
    // For namespace ns and path flame this yields gene.ns.flame, with the name key
    // gene.ns.flame.name.
    this.translationKey = "gene." + id.getNamespace() + "." + id.getPath();
    this.maxMutationalDegree = maxMutationalDegree;
    this.mutationalDegree = 0.0;
  }

  public Identifier getIdentifier() {
    return this.id;
  }

  public String getID() {
    return this.id.toString();
  }

  public String getTranslationKey() {
    return translationKey;
  }

  public String getNameKey() {
    return translationKey + ".name";
  }

  public String getTooltipKey() {
    return translationKey + ".tooltip";
  }

  public Component getDisplayName() {
    return Component.translatable(getNameKey());
  }

  public Component getDisplayTooltip() {
    // Passes the current degree as the first format argument.
    return Component.translatable(getTooltipKey(), getMutationalDegree());
  }

  public double getMutationalDegree() {
    return mutationalDegree;
  }

  public void setMutationalDegree(double degree) {
    // E.g. -5 becomes 0, and 250 becomes 200 when the max is 200; Math.clamp throws if the max is
    // below 0.
    this.mutationalDegree = Math.clamp(degree, 0.0, maxMutationalDegree);
  }

  public double getMaxMutationalDegree() {
    return maxMutationalDegree;
  }

  public boolean isMaxMutation() {
    return this.mutationalDegree >= this.maxMutationalDegree;
  }

  protected void onDegreeChanged(double newDegree) {}

  public double tryMutate(double currentDegree, double configRate) {
    return Math.min(currentDegree + configRate, maxMutationalDegree);
  }

  public double getDegenerateDegree(double rate) {
    return rate;
  }
}
