/*
 * Wraps a Genome as an evolving enemy species. Each instance takes a unique id from a shared
 * counter, and equality goes by that id alone, while compareTo orders by fitness, highest first.
 * Accessors collapse the genome for one trait and read its first gene; colour, size and shot
 * modifiers are cached after the first read. createBody builds a pattern generator once, picked by
 * the type gene, and then turns it into a new sprite body on each call. breed expresses the genome
 * into a child that inherits lineage, generation count and fitness factor.
 */
package com.melbemex.actor;

import com.melbemex.level.PatternGenerator;
import com.melbemex.level.RandomPatternGenerator;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.actor2.Body;
import com.melbemex.actor2.DeathListener;
import com.melbemex.actor2.Hittable;
import com.melbemex.sprites.ModelSprite;
import com.melbemex.sprites.SwarmSprite;
import com.melbemex.game.evolution.genes.EnemyType;
import com.melbemex.gene.HealthGene;
import com.melbemex.gene.LevelOfDetailGene;
import com.melbemex.gene.SizeGene;
import com.melbemex.gene.SpeedGene;
import com.melbemex.gene.TypeGene;
import com.melbemex.game.model.gene.ability.AbilityGene;
import com.melbemex.game.model.gene.aiming.AimingGene;
import com.melbemex.game.model.gene.color.RgbGenes;
import com.melbemex.game.model.gene.destruction.DestructionGene;
import com.melbemex.drop.DropItem;
import com.melbemex.creature.Creature;
import com.melbemex.shotmodifier.ShotModifierBase;
import com.melbemex.targeting.TargetSelectorBase;
import com.melbemex.weapon.WeaponBase;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.render.OwnedBuffer;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.implementation.resources.SpriteType;
import com.a.a.util.DeveloperException;
import com.a.a.util.MathUtil;
import com.a.a.util.Supplier;
import com.a.a.vector.AccessibleArrayList;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.FloatVolume;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public final class Species implements Comparable {
    /**
     * Shared by all species and atomic, so ids stay unique even when species are created on
     * several threads; the first id is 1.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(1);
    private int speciesId;
    private Genome genome;
    
    /**
     * Full ancestry, oldest first: if A breeds B and B breeds C, C's list is [A, B].
     */
    private ArrayList parents;

    // The following genes are cached on first access
    
    // Color
    private RgbGenes colorGene = null;
    
    // Size
    private SizeGene sizeGene = null;
    
    // Shot modifiers
    private List shotModifiers = null;
    
    // Pattern generator
    private PatternGenerator patternGenerator = null;
    
    private int generation = 1;
    /**
     * Scales the genome cost in getFitness; changed only through adjustFitness.
     */
    private float fitnessFactor = 1.0f;
    
    // Constructor //
    public Species(Genome genome)
    {
        speciesId = idCounter.getAndIncrement();
        parents = new ArrayList();
        this.genome = genome;
    }
    
    // Public interface //
    
    public final Species breed()
    {
        // A fresh Random, seeded from MathUtil, drives the expression of the child genome.
        final Genome child = genome.expressAll(new Random(MathUtil.nextLong()));
        final Species speciesChild = new Species(child);
        speciesChild.parents.addAll(parents);
        speciesChild.parents.add(this);
        speciesChild.generation = generation + 1;
        // A new species starts at 1.0, so adding the parent's factor minus 1 gives the child the
        // parent's factor: 1.4 becomes 1 + 0.4 = 1.4.
        speciesChild.adjustFitness(fitnessFactor - 1.0f);
        return speciesChild;
    }
    
    public final ReadableColor getPrimaryColor()
    {
        // Fills colorGene on the first call, so it is set before use.
        loadColor();
        return colorGene.getPrimaryColor();
    }
    
    public final ReadableColor getSecondaryColor()
    {
        loadColor();
        return colorGene.getSecondaryColor();
    }
    
    public final ReadableColor getTertiaryColor()
    {
        loadColor();
        return colorGene.getTertiaryColor();
    }
    
    public final float getHealth()
    {
        final AccessibleArrayList genes = genome.collapse(Trait.HEALTH);
        // At least 1, which keeps difficulty in createBody from reaching zero for non-negative
        // speed and weapon cost.
        return Math.max(1, ((HealthGene) genes.get(0)).getHealth());
    }
    
    private float getWidth()
    {
        loadSize();
        return sizeGene.getWidth();
    }
    
    private float getHeight()
    {
        loadSize();
        return sizeGene.getHeight();
    }
    
    private float getDetailLevel()
    {
        final AccessibleArrayList genes = genome.collapse(Trait.LEVEL_OF_DETAIL);
        // Clamped into 1 to 10, so a gene value of 0 yields 1 and 25 yields 10.
        float size = ((LevelOfDetailGene) genes.get(0)).getLevelOfDetail();
        return ShapeGenerator.clamp(size, 1, 10);
    }
    
    public final float getSpeed()
    {
        final AccessibleArrayList genes = genome.collapse(Trait.SPEED);
        return ((SpeedGene) genes.get(0)).getSpeed();
    }
    
    public final Body createBody()
    {
        final AccessibleArrayList typeGenes = genome.collapse(Trait.TYPE);
        // The type gene decides both which generator is built and which body is made.
        final EnemyType type = ((TypeGene) typeGenes.get(0)).getType();
        
        // The generator is built and generated once per species; later calls only reuse it.
        if (patternGenerator == null)
        {
            switch (type)
            {
                case TYPE_DEFAULT:
                {
                    {
                        final float enemyHealth = getHealth() ;
                        final float enemySpeed = getSpeed();
                        
                        final AccessibleArrayList genes = genome.collapse(Trait.WEAPON);
                        final float enemyWeaponPower = ((WeaponBase) genes.get(0)).cost();
                        
                        final float healthMultiplier = 50;
                        final float speedMultiplier = 1;
                        final float weaponMultiplier = 20;
                        
                        final float weaponScore = weaponMultiplier * enemyWeaponPower + 1;
                        Logger.log("Species: " + (healthMultiplier * enemyHealth) + "/" + (speedMultiplier * enemySpeed) + "/" + weaponScore);
                        // The shares healthShare, speedShare and weaponShare sum to 1. Health 2, speed 3 and weapon cost
                        // 0.5 give 100 + 3 + 11 = 114, so healthShare is about 0.877, speedShare about 0.026 and weaponShare
                        // about 0.096.
                        final float difficulty = healthMultiplier * enemyHealth + speedMultiplier * enemySpeed + weaponScore;
                        
                        final float healthShare = healthMultiplier * enemyHealth / difficulty;
                        final float speedShare = speedMultiplier * enemySpeed / difficulty;
                        final float weaponShare = weaponScore / difficulty;
                        
                        final float detailLevel = getDetailLevel();
                        
                        final float width = getWidth();
                        final float height = getHeight();
                        final int coeff = 4;
                        // Four plus detail times size over 48, truncated: detail 5 and width 48
                        // give 9, and width 30 gives 4 + 3 = 7.
                        final int levelOfDetail1 = coeff + (int)(detailLevel * width / 48);
                        final int levelOfDetail2 = coeff + (int)(detailLevel * height / 48);
                        // The three shares come in as the generator's last three arguments.
                        final ShapeGenerator generator = new ShapeGenerator(levelOfDetail1, levelOfDetail2, healthShare, speedShare, weaponShare);
                        
                        // Apply this species' colors.
                        generator.setColors(this);
                        
                        patternGenerator = generator;
                    }
                    break;
                }
                case TYPE_SWARMLING:
                {
                    final float detailLevel = getDetailLevel();
                    
                    // Rounded up, so detail 2.3 gives a 3 by 3 pattern.
                    final int levelOfDetail = (int) Math.ceil(detailLevel);
                    patternGenerator = new RandomPatternGenerator(levelOfDetail, levelOfDetail, this);
                    break;
                }
                default:
                {
                    // Any type other than these two throws here, before a generator is cached.
                    throw new DeveloperException("unknown enemy type");
                }
            }
            
            patternGenerator.generate();
        }
        
        switch (type)
        {
            case TYPE_DEFAULT:
            {
                // get next frame
                patternGenerator.next();
                
                // Detail 7 gives scale 2; detail is at least 1, so the scale is at most 14.
                final float scale = 14 / getDetailLevel();
                
                // create model
                final FloatVolume texture1 = patternGenerator.toTexture();
                final OwnedBuffer model1 = (OwnedBuffer)AssetManager.createModel(texture1, SpriteType.SPRITE);
                
                // create body
                return new ModelSprite(model1, scale);
            }
            case TYPE_SWARMLING:
            {
                final float scale = 24 / getDetailLevel();
                
                // create model
                final FloatVolume texture = patternGenerator.toTexture();
                final OwnedBuffer model = (OwnedBuffer)AssetManager.createModel(texture, SpriteType.SPRITE);
                
                // create body
                final Body orderlessEnemy = new SwarmSprite(model, scale / 2, Math.round(getHealth()), (int) ((getWidth() + getHeight()) / (2 * getDetailLevel())));
                
                return orderlessEnemy;
            }
            default:
            {
                return null;
            }
        }
    }
    
    public final Supplier getMovementGene()
    {
        // Not cached: each call collapses the genome again and returns the first movement gene's
        // supplier, as the following gene getters also do.
        final AccessibleArrayList genes = genome.collapse(Trait.MOVEMENT);
        return ((Creature)genes.get(0)).getSupplier();
    }
    
    public final Supplier getTargetSelectionGene()
    {
        final AccessibleArrayList genes = genome.collapse(Trait.TARGET_SELECTION);
        return ((TargetSelectorBase) genes.get(0)).getFactory();
    }
    
    public final Supplier getAimingGene()
    {
        final AccessibleArrayList genes = genome.collapse(Trait.AIMING);
        return ((AimingGene)genes.get(0)).getFactory();
    }
    
    public final Supplier getWeaponGene()
    {
        final AccessibleArrayList genes = genome.collapse(Trait.WEAPON);
        return ((WeaponBase) genes.get(0)).getFactory();
    }
    
    public final Supplier getDestructionGene()
    {
        final AccessibleArrayList genes = genome.collapse(Trait.DESTRUCTION);
        return ((DestructionGene) genes.get(0)).getFactory();
    }
    
    public final List getShotModifiers()
    {
        // The cached list is handed out directly, so every caller gets the same instance.
        if (shotModifiers != null)
        {
            return shotModifiers;
        }
        
        final AccessibleArrayList genes = genome.collapse(Trait.SHOT_MOD);
        if (genes == null || genes.isEmpty())
        {
            // An empty trait caches an empty list, so this path runs only once.
            shotModifiers = new AccessibleArrayList(1);
            return shotModifiers;
        }
        
        shotModifiers = new AccessibleArrayList(genes.size());
        for (Iterator i = genes.iterator(); i.hasNext();)
        {
            final Gene g = (Gene) i.next();
            shotModifiers.add(((ShotModifierBase)g).getFactory());
        }
        
        return shotModifiers;
    }
    
    public final Hittable[] getAbilities() {
        final AccessibleArrayList genes = genome.collapse(Trait.ABILITY);
        // Unlike getShotModifiers, having no ability genes yields null rather than an empty array.
        if (genes == null || genes.isEmpty())
            return null;

        final Hittable[] factories = new Hittable[genes.size()];
        for (int i = 0; i < genes.size(); ++i)
            factories[i] = (Hittable) ((AbilityGene)genes.get(i)).getEffectFactory().get();
        return factories;
    }

    public final DeathListener[] getDrops() {
        final AccessibleArrayList genes = genome.collapse(Trait.DROP);
        // Same null rule as getAbilities; each call makes new drop listeners.
        if (genes == null || genes.isEmpty())
            return null;

        final DeathListener[] factories = new DeathListener[genes.size()];
        for (int i = 0; i < genes.size(); ++i) {
            factories[i] = (DeathListener) ((DropItem)genes.get(i)).getItem().get();
        }
        return factories;
    }

    // Private interface //
    private void loadSize() {
        // Only the first SIZE gene is read, and it is then kept.
        if (sizeGene != null) return;
        final AccessibleArrayList sizeGenes = genome.collapse(Trait.SIZE);
        sizeGene = (SizeGene) sizeGenes.get(0);
    }
    
    private void loadColor() {
        if (colorGene != null) return;
        final AccessibleArrayList rgbGenes = genome.collapse(Trait.COLOR);
        colorGene = (RgbGenes)rgbGenes.get(0);
    }
    
    /**
     * Synchronized so that concurrent adjustments are not lost.
     */
    public final synchronized void adjustFitness(float desiredAdjustment)
    {
        fitnessFactor += desiredAdjustment;
    }
    
    public final float getFitness() {
        // A fitness factor of 1.5 and a genome cost of 20 give 30.
        return fitnessFactor * genome.cost();
    }
    
    // Overrides //
    @Override
    public final String toString()
    {
        final StringBuilder buf = new StringBuilder();
        buf.append("Species (");
        buf.append(speciesId);
        buf.append(") [");
        for (final Trait t : Trait.values()) {
            buf.append(t);
            buf.append(": ");
            // Traits that collapse to null print as null.
            if (genome.collapse(t) != null) {
                buf.append(genome.collapse(t).get(0));
            } else {
                buf.append("null");
            }
            buf.append(", ");
        }
        buf.append("fitness: ");
        buf.append(getFitness());
        buf.append(']');
        return buf.toString();
    }
    
    @Override
    public final boolean equals(Object obj)
    {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Species)) {
            return false;
        }
        Species other = (Species) obj;
        // Identity is the id alone; two species with equal genomes but different ids are unequal.
        if (speciesId == other.speciesId) {
            return true;
        }
        return false;
    }
    
    @Override
    public final int compareTo(Object obj) {
        final Species other = (Species) obj;
        // The arguments are swapped, so sorting puts the highest fitness first; any argument that
        // is not a Species fails the cast.
        return Float.compare(other.getFitness(), getFitness());
    }
}
