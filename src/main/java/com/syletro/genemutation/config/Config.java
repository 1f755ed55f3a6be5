/*
 * Holds the mod's tunable numbers and keeps them in step with gene-mutation.json in the loader's
 * config directory. getInstance calls load once and caches the result in a static field, and later
 * calls return that same object. load reads the file with Gson and uses a fresh default-valued
 * object when the file is missing or empty. It then writes the result back through save, so the
 * file lists every field. Setters change only the cached object in memory, and nothing here writes
 * their values to disk unless save is called.
 */
package com.syletro.genemutation.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syletro.GeneMutation;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Gson fills an instance made through the implicit no-argument constructor, so a key absent from
 * the file keeps the initializer value written here; each field name is also its JSON key.
 */
public class Config {
  /**
   * Pretty printing keeps the rewritten file indented for hand editing.
   */
  private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
  private static final Path CONFIG_PATH =
      FabricLoader.getInstance().getConfigDir().resolve("gene-mutation.json");

  /**
   * Gson skips static fields such as this one, GSON and CONFIG_PATH, so only the instance fields
   * below reach the JSON.
   */
  private static Config instance;

  // Mutation system
  private double mutationalProb = 1.0;
  private double mutationalRate = 1.0;
  private double degenerateRate = 1.0;
  private double geneDropChance = 0.01;

  // Per-gene max degree
  private double maxHealthDegree = 200.0;
  private double maxStrengthDegree = 50.0;
  private double maxSpeedDegree = 30.0;
  private double maxMiniDegree = 50.0;
  private double maxPoisonDegree = 100.0;
  private double maxWitherDegree = 100.0;
  private double maxFlameDegree = 60.0;

  private double maxSwordDefDegree = 100.0;
  private double maxToolDefDegree = 100.0;
  private double maxSpearDefDegree = 100.0;
  private double maxHammerDefDegree = 100.0;
  private double maxTridentDefDegree = 100.0;
  private double maxFireResDegree = 100.0;
  private double maxMagicResDegree = 100.0;
  private double maxFallResDegree = 100.0;
  private double maxArrowDefDegree = 100.0;
  private double maxExplosionDefDegree = 100.0;
  private double maxKnockbackDefDegree = 100.0;

  private double maxPotionDegree = 15.0;
  private double maxArmorDegree = 100.0;
  private double maxWeaponDegree = 100.0;
  private double maxEnderTouchDegree = 30.0;
  private double maxEnderBodyDegree = 30.0;

  public double getGeneDropChance() {
    return geneDropChance;
  }

  public double getMutationalProb() {
    return mutationalProb;
  }

  public double getMutationalRate() {
    return mutationalRate;
  }

  public double getDegenerateRate() {
    return degenerateRate;
  }

  public double getMaxHealthDegree() {
    return maxHealthDegree;
  }

  public double getMaxStrengthDegree() {
    return maxStrengthDegree;
  }

  public double getMaxSpeedDegree() {
    return maxSpeedDegree;
  }

  public double getMaxMiniDegree() {
    return maxMiniDegree;
  }

  /**
   * The getter says Duration, but the JSON key and the setter use the name maxPoisonDegree.
   */
  public double getMaxPoisonDuration() {
    return maxPoisonDegree;
  }

  /**
   * The getter says Duration, but the JSON key and the setter use the name maxWitherDegree.
   */
  public double getMaxWitherDuration() {
    return maxWitherDegree;
  }

  /**
   * The getter says Seconds, but the JSON key and the setter use the name maxFlameDegree.
   */
  public double getMaxFlameSeconds() {
    return maxFlameDegree;
  }

  /**
   * The Def and Res getters drop the Degree suffix, while the keys and setters keep it, e.g.
   * maxSwordDefDegree.
   */
  public double getMaxSwordDef() {
    return maxSwordDefDegree;
  }

  public double getMaxToolDef() {
    return maxToolDefDegree;
  }

  public double getMaxSpearDef() {
    return maxSpearDefDegree;
  }

  public double getMaxHammerDef() {
    return maxHammerDefDegree;
  }

  public double getMaxTridentDef() {
    return maxTridentDefDegree;
  }

  public double getMaxFireRes() {
    return maxFireResDegree;
  }

  public double getMaxMagicRes() {
    return maxMagicResDegree;
  }

  public double getMaxFallRes() {
    return maxFallResDegree;
  }

  public double getMaxArrowDef() {
    return maxArrowDefDegree;
  }

  public double getMaxExplosionDef() {
    return maxExplosionDefDegree;
  }

  public double getMaxKnockbackDef() {
    return maxKnockbackDefDegree;
  }

  public double getMaxPotionDegree() {
    return maxPotionDegree;
  }

  public double getMaxArmorDegree() {
    return maxArmorDegree;
  }

  public double getMaxWeaponDegree() {
    return maxWeaponDegree;
  }

  public double getMaxEnderTouchDegree() {
    return maxEnderTouchDegree;
  }

  public double getMaxEnderBodyDegree() {
    return maxEnderBodyDegree;
  }

  /**
   * Setters apply no range check and only change the in-memory object; call save to persist.
   */
  public void setMutationalProb(double mutationalProb) {
    this.mutationalProb = mutationalProb;
  }

  public void setMutationalRate(double mutationalRate) {
    this.mutationalRate = mutationalRate;
  }

  public void setDegenerateRate(double degenerateRate) {
    this.degenerateRate = degenerateRate;
  }

  public void setGeneDropChance(double geneDropChance) {
    this.geneDropChance = geneDropChance;
  }

  public void setMaxHealthDegree(double v) {
    this.maxHealthDegree = v;
  }

  public void setMaxStrengthDegree(double v) {
    this.maxStrengthDegree = v;
  }

  public void setMaxSpeedDegree(double v) {
    this.maxSpeedDegree = v;
  }

  public void setMaxMiniDegree(double v) {
    this.maxMiniDegree = v;
  }

  public void setMaxPoisonDegree(double v) {
    this.maxPoisonDegree = v;
  }

  public void setMaxWitherDegree(double v) {
    this.maxWitherDegree = v;
  }

  public void setMaxFlameDegree(double v) {
    this.maxFlameDegree = v;
  }

  public void setMaxSwordDefDegree(double v) {
    this.maxSwordDefDegree = v;
  }

  public void setMaxToolDefDegree(double v) {
    this.maxToolDefDegree = v;
  }

  public void setMaxSpearDefDegree(double v) {
    this.maxSpearDefDegree = v;
  }

  public void setMaxHammerDefDegree(double v) {
    this.maxHammerDefDegree = v;
  }

  public void setMaxTridentDefDegree(double v) {
    this.maxTridentDefDegree = v;
  }

  public void setMaxFireResDegree(double v) {
    this.maxFireResDegree = v;
  }

  public void setMaxMagicResDegree(double v) {
    this.maxMagicResDegree = v;
  }

  public void setMaxFallResDegree(double v) {
    this.maxFallResDegree = v;
  }

  public void setMaxArrowDefDegree(double v) {
    this.maxArrowDefDegree = v;
  }

  public void setMaxExplosionDefDegree(double v) {
    this.maxExplosionDefDegree = v;
  }

  public void setMaxKnockbackDefDegree(double v) {
    this.maxKnockbackDefDegree = v;
  }

  public void setMaxPotionDegree(double v) {
    this.maxPotionDegree = v;
  }

  public void setMaxArmorDegree(double v) {
    this.maxArmorDegree = v;
  }

  public void setMaxWeaponDegree(double v) {
    this.maxWeaponDegree = v;
  }

  public void setMaxEnderTouchDegree(double v) {
    this.maxEnderTouchDegree = v;
  }

  public void setMaxEnderBodyDegree(double v) {
    this.maxEnderBodyDegree = v;
  }

  /**
   * The first call reads the file and may rewrite it; every later call returns the cached object,
   * and calling load directly does not replace it.
   */
  public static Config getInstance() {
    if (instance == null) {
      instance = load();
    }
    return instance;
  }

  /**
   * Only I/O errors are caught and logged here; then the defaults are used and the file is left
   * as it is. After a successful read, the file is always rewritten.
   */
  public static Config load() {
    Config config = null;
    if (Files.exists(CONFIG_PATH)) {
      try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
        // Malformed JSON raises Gson's unchecked JsonSyntaxException, which the IOException
        // handler below does not catch.
        config = GSON.fromJson(reader, Config.class);
      } catch (IOException e) {
        GeneMutation.LOGGER.error("Failed to load config", e);
        return getDefaultConfig();
      }
    }
    // Null when the file is absent or was empty.
    if (config == null) {
      config = getDefaultConfig();
    }
    // Writing back fills in any key missing from the file with its current value and reformats the
    // file.
    save(config);
    return config;
  }

  public static void save(Config config) {
    try {
      // Creates the config directory if it is absent and does nothing when it already exists.
      Files.createDirectories(CONFIG_PATH.getParent());
      // With default options the writer creates the file or truncates it, so the whole object
      // replaces the earlier content.
      try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
        GSON.toJson(config, writer);
      }
    } catch (IOException e) {
      // Errors are logged, not thrown, so load still returns its object when the write fails.
      GeneMutation.LOGGER.error("Failed to save config", e);
    }
  }

  /**
   * Returns a new object with the field initializers above each time; the result is not cached.
   */
  public static Config getDefaultConfig() {
    return new Config();
  }
}
