package com.melbemex.game.model.gene.color;

import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.gene.CollapsibleGene;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;

import java.util.List;
import java.util.Random;

/**
 * Simple implementation of a combineable color gene.
 */
public final class CombineableColorGene extends CollapsibleGene implements RgbGenes {
	
    private ColorF primary;
    private ColorF secondary;
    private ColorF tertiary;

    /**
     * The gene never keeps the caller's ReadableColor objects; it holds three new ColorF instances of its
     * own.
     */
    public CombineableColorGene( final Genome genome,
    		final ReadableColor primary, final ReadableColor secondary, final ReadableColor tertiary ) {
    	
        super( genome, Trait.COLOR );
        this.primary = new ColorF();
        this.secondary = new ColorF();
        this.tertiary = new ColorF();
        this.primary.setFrom( primary );
        this.secondary.setFrom( secondary );
        this.tertiary.setFrom( tertiary );
        
    }

    @Override
    public final ReadableColor getPrimaryColor() {
    	
        return this.primary;
        
    }
    
    @Override
    public final ReadableColor getSecondaryColor() {
    	
        return this.secondary;
        
    }
    
    @Override
    public final ReadableColor getTertiaryColor() {
    	
        return this.tertiary;
        
    }

    /**
     * Add all color genes in the given list into this one, then divide
     * by the number of genes combined, including this one.
     */
    @Override
    public final void absorb( final List genes ) {
        // Starts at one to count this gene. Entries that are not RgbGenes are skipped and not
        // counted, so an empty list leaves the count at 1. Example: two RgbGenes in the list give
        // a count of 3.
        float count = 1.0f;
        // Unchecked cast: an element that is not a CollapsibleGene throws ClassCastException here.
        for ( final CollapsibleGene g : ( List<CollapsibleGene> ) genes ) {
            if ( g instanceof RgbGenes ) {
                count += 1.0f;
                final RgbGenes rgb = ( RgbGenes ) g;
                this.primary.add( rgb.getPrimaryColor() );
                this.secondary.add( rgb.getSecondaryColor() );
                this.tertiary.add( rgb.getTertiaryColor() );
            }
        }
        final float invCount = 1.0f / count;
        this.primary.scale( invCount );
        this.secondary.scale( invCount );
        this.tertiary.scale( invCount );
    }

    @Override
    protected final void mutate( final Random random ) {
    	
        // strength is the product of three uniform samples, so mostly small
        final float strength = random.nextFloat() * random.nextFloat() * random.nextFloat();
        // Each of the first three components moves by an offset in [-strength, strength);
        // the fourth is left unchanged. Example: three samples of 0.5 give a strength of 0.125.
        this.primary.plus(
        		( random.nextFloat() - 0.5f ) * 2.0f * strength,
        		( random.nextFloat() - 0.5f ) * 2.0f * strength,
        		( random.nextFloat() - 0.5f ) * 2.0f * strength,
        		0.0f );
        this.secondary.plus(
        		( random.nextFloat() - 0.5f ) * 2.0f * strength,
        		( random.nextFloat() - 0.5f ) * 2.0f * strength,
        		( random.nextFloat() - 0.5f ) * 2.0f * strength,
        		0.0f );
        this.tertiary.plus(
        		( random.nextFloat() - 0.5f ) * 2.0f * strength,
        		( random.nextFloat() - 0.5f ) * 2.0f * strength,
        		( random.nextFloat() - 0.5f ) * 2.0f * strength,
        		0.0f );
    }

    /**
     * Print this gene.
     */
    @Override
    public final String toString() {
    	
        final StringBuilder str = new StringBuilder( "CombineableColorGene( " );
        str.append( this.primary );
        str.append( ", " );
        str.append( this.secondary );
        str.append( ", " );
        str.append( this.tertiary );
        str.append( ")" );
        return str.toString();
        
    }

    /**
     * Return the complexity from the luminance-weighted components of the tertiary colour.
     */
    @Override
    protected final float cost() {
    	
        // Rec. 709 luminance weights applied to the tertiary colour only; the primary and secondary
        // colours add no cost. Example: a tertiary colour of (1, 1, 1) weighs 1.0, so the cost is 0.1.
        final float v = ( 0.2126f * this.tertiary.red ) + ( 0.7152f * this.tertiary.green ) + ( 0.0722f * this.tertiary.blue );
        return v / 10.0f;
        
    }

    /**
     * Return a cloned copy of this object into the given genome.
     */
    @Override
    protected final Gene copyInto( final Genome genome ) {
    	
        // The constructor copies into new ColorF objects, so the clone shares no component objects
        // with this gene.
        return new CombineableColorGene( genome, this.primary, this.secondary, this.tertiary );
        
    }
    
}
