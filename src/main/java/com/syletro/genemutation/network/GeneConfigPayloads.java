/*
 * Defines the network messages that carry the gene settings between server and client, along with
 * the shared record that serializes them. The server sends an open message holding a snapshot
 * built by ConfigData.fromConfig. The client returns a save message, whose applyToConfig copies
 * every value into the shared Config instance and writes it out. Both message codecs reuse
 * ConfigData.STREAM_CODEC, which moves the 27 doubles by position only. Encode and decode must
 * therefore keep the same field order, and a new setting has to be added to the record, both codec
 * methods, isInRange, fromConfig and applyTo.
 */
package com.syletro.genemutation.network;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

import io.netty.buffer.ByteBuf;

import java.util.stream.DoubleStream;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class GeneConfigPayloads {

    /** 服务端 → 客户端：打开配置屏幕 */
    public record OpenConfigS2CPayload(ConfigData data) implements CustomPacketPayload {
        /**
         * The identifier names this payload's channel; client and server must register the same
         * one for the message to be routed to this type.
         */
        public static final Type<OpenConfigS2CPayload> TYPE =
            new Type<>(GeneMutation.id("open_config"));

        /**
         * map wraps the decoded ConfigData in a new payload and unwraps it again on encode, so
         * this codec writes only the config values.
         */
        public static final StreamCodec<ByteBuf, OpenConfigS2CPayload> CODEC =
            ConfigData.STREAM_CODEC.map(OpenConfigS2CPayload::new, p -> p.data);

        @Override
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    /** 客户端 → 服务端：保存配置 */
    public record SaveConfigC2SPayload(ConfigData data) implements CustomPacketPayload {
        public static final Type<SaveConfigC2SPayload> TYPE =
            new Type<>(GeneMutation.id("save_config"));

        /**
         * Uses the same wrapping as the open message, so both directions share one byte layout for
         * the settings.
         */
        public static final StreamCodec<ByteBuf, SaveConfigC2SPayload> CODEC =
            ConfigData.STREAM_CODEC.map(SaveConfigC2SPayload::new, p -> p.data);

        @Override
        public Type<? extends CustomPacketPayload> type() { return TYPE; }

        /**
         * Copies every received value into the shared Config instance before saving, so the saved
         * file holds the new values; saving first would persist the old ones.
         */
        public void applyToConfig() {
            Config cfg = Config.getInstance();
            data.applyTo(cfg);
            Config.save(cfg);
        }
    }

    /** 所有可配置字段的紧凑数据记录 */
    public record ConfigData(
        double mutationalProb,
        double mutationalRate,
        double degenerateRate,
        double geneDropChance,
        double maxHealthDegree,
        double maxStrengthDegree,
        double maxSpeedDegree,
        double maxMiniDegree,
        double maxPoisonDegree,
        double maxWitherDegree,
        double maxFlameDegree,
        double maxSwordDefDegree,
        double maxToolDefDegree,
        double maxSpearDefDegree,
        double maxHammerDefDegree,
        double maxTridentDefDegree,
        double maxFireResDegree,
        double maxMagicResDegree,
        double maxFallResDegree,
        double maxArrowDefDegree,
        double maxExplosionDefDegree,
        double maxKnockbackDefDegree,
        double maxPotionDegree,
        double maxArmorDegree,
        double maxWeaponDegree,
        double maxEnderTouchDegree,
        double maxEnderBodyDegree
    ) {
        /**
         * Equals the number of record components; each one travels as an 8-byte double, so a full
         * body is 27 × 8 = 216 bytes.
         */
        private static final int FIELD_COUNT = 27;

        public static final StreamCodec<ByteBuf, ConfigData> STREAM_CODEC =
            new StreamCodec<>() {
                @Override
                public ConfigData decode(ByteBuf buf) {
                    // Java evaluates constructor arguments left to right, so the nth readDouble
                    // fills the nth record component; this matches encode only while both follow
                    // the declaration order.
                    return new ConfigData(
                        buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                        buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                        buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                        buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                        buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                        buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                        buf.readDouble(), buf.readDouble(), buf.readDouble() 
                    );
                }

                @Override
                public void encode(ByteBuf buf, ConfigData data) {
                    // Writes run in the same order as the record components and as decode's reads;
                    // swapping two lines here would swap those two values on the receiving side.
                    buf.writeDouble(data.mutationalProb);
                    buf.writeDouble(data.mutationalRate);
                    buf.writeDouble(data.degenerateRate);
                    buf.writeDouble(data.geneDropChance);
                    buf.writeDouble(data.maxHealthDegree);
                    buf.writeDouble(data.maxStrengthDegree);
                    buf.writeDouble(data.maxSpeedDegree);
                    buf.writeDouble(data.maxMiniDegree);
                    buf.writeDouble(data.maxPoisonDegree);
                    buf.writeDouble(data.maxWitherDegree);
                    buf.writeDouble(data.maxFlameDegree);
                    buf.writeDouble(data.maxSwordDefDegree);
                    buf.writeDouble(data.maxToolDefDegree);
                    buf.writeDouble(data.maxSpearDefDegree);
                    buf.writeDouble(data.maxHammerDefDegree);
                    buf.writeDouble(data.maxTridentDefDegree);
                    buf.writeDouble(data.maxFireResDegree);
                    buf.writeDouble(data.maxMagicResDegree);
                    buf.writeDouble(data.maxFallResDegree);
                    buf.writeDouble(data.maxArrowDefDegree);
                    buf.writeDouble(data.maxExplosionDefDegree);
                    buf.writeDouble(data.maxKnockbackDefDegree);
                    buf.writeDouble(data.maxPotionDegree);
                    buf.writeDouble(data.maxArmorDegree);
                    buf.writeDouble(data.maxWeaponDegree);
                    buf.writeDouble(data.maxEnderTouchDegree);
                    buf.writeDouble(data.maxEnderBodyDegree);
                }
            };

        /** Every value must be a finite number of at least 0, as the genes' caps and the nightly rolls expect. */
        public boolean isInRange() {
            // NaN fails the v >= 0 test because every comparison with NaN is false, and the upper
            // bound rejects positive infinity. So -1, NaN and infinity all make the result false,
            // while 0 and 12.5 pass.
            return DoubleStream.of(mutationalProb, mutationalRate, degenerateRate, geneDropChance,
                    maxHealthDegree, maxStrengthDegree, maxSpeedDegree, maxMiniDegree, maxPoisonDegree,
                    maxWitherDegree, maxFlameDegree, maxSwordDefDegree, maxToolDefDegree, maxSpearDefDegree,
                    maxHammerDefDegree, maxTridentDefDegree, maxFireResDegree, maxMagicResDegree,
                    maxFallResDegree, maxArrowDefDegree, maxExplosionDefDegree, maxKnockbackDefDegree,
                    maxPotionDegree, maxArmorDegree, maxWeaponDegree, maxEnderTouchDegree, maxEnderBodyDegree)
                .allMatch(v -> v >= 0 && v < Double.POSITIVE_INFINITY);
        }

        /**
         * Builds a snapshot by named getters, so only the argument order must follow the record's
         * parameter list. The poison, wither and flame components are filled from the duration and
         * seconds getters, and the defense components from getters without the Degree suffix.
         */
        public static ConfigData fromConfig(Config cfg) {
            return new ConfigData(
                cfg.getMutationalProb(), cfg.getMutationalRate(),
                cfg.getDegenerateRate(), cfg.getGeneDropChance(),
                cfg.getMaxHealthDegree(), cfg.getMaxStrengthDegree(),
                cfg.getMaxSpeedDegree(), cfg.getMaxMiniDegree(),
                cfg.getMaxPoisonDuration(), cfg.getMaxWitherDuration(),
                cfg.getMaxFlameSeconds(),
                cfg.getMaxSwordDef(), cfg.getMaxToolDef(), cfg.getMaxSpearDef(),
                cfg.getMaxHammerDef(), cfg.getMaxTridentDef(), cfg.getMaxFireRes(),
                cfg.getMaxMagicRes(), cfg.getMaxFallRes(),
                cfg.getMaxArrowDef(), cfg.getMaxExplosionDef(), cfg.getMaxKnockbackDef(),
                cfg.getMaxPotionDegree(), cfg.getMaxArmorDegree(), cfg.getMaxWeaponDegree(),
                cfg.getMaxEnderTouchDegree(), cfg.getMaxEnderBodyDegree()
            );
        }

        /**
         * Writes each component back through its own setter; the poison, wither, flame and defense
         * values go to the setters ending in Degree.
         */
        public void applyTo(Config cfg) {
            cfg.setMutationalProb(mutationalProb);
            cfg.setMutationalRate(mutationalRate);
            cfg.setDegenerateRate(degenerateRate);
            cfg.setGeneDropChance(geneDropChance);
            cfg.setMaxHealthDegree(maxHealthDegree);
            cfg.setMaxStrengthDegree(maxStrengthDegree);
            cfg.setMaxSpeedDegree(maxSpeedDegree);
            cfg.setMaxMiniDegree(maxMiniDegree);
            cfg.setMaxPoisonDegree(maxPoisonDegree);
            cfg.setMaxWitherDegree(maxWitherDegree);
            cfg.setMaxFlameDegree(maxFlameDegree);
            cfg.setMaxSwordDefDegree(maxSwordDefDegree);
            cfg.setMaxToolDefDegree(maxToolDefDegree);
            cfg.setMaxSpearDefDegree(maxSpearDefDegree);
            cfg.setMaxHammerDefDegree(maxHammerDefDegree);
            cfg.setMaxTridentDefDegree(maxTridentDefDegree);
            cfg.setMaxFireResDegree(maxFireResDegree);
            cfg.setMaxMagicResDegree(maxMagicResDegree);
            cfg.setMaxFallResDegree(maxFallResDegree);
            cfg.setMaxArrowDefDegree(maxArrowDefDegree);
            cfg.setMaxExplosionDefDegree(maxExplosionDefDegree);
            cfg.setMaxKnockbackDefDegree(maxKnockbackDefDegree);
            cfg.setMaxPotionDegree(maxPotionDegree);
            cfg.setMaxArmorDegree(maxArmorDegree);
            cfg.setMaxWeaponDegree(maxWeaponDegree);
            cfg.setMaxEnderTouchDegree(maxEnderTouchDegree);
            cfg.setMaxEnderBodyDegree(maxEnderBodyDegree);
        }
    }
}
